package com.elvinia.logistics.ws.bean;

/**
 * Plain holder for the parts of one address. There is no constructor logic, so every part stays
 * null until its setter runs.
 */
public class GoogleAddress {
	/**
	 * Fields have package access, so classes in this package can read and write them directly
	 * without going through the setters.
	 */
	String	streetNum;
	String	routeName;
	String	neighborArea;
	String	localityName;
	String	stateName;
	String	cityName;
	String	countryName;
	String	countryCode;
	/**
	 * The underscore is part of the property name and carries into getPostal_code and
	 * setPostal_code. Renaming the field alone leaves the accessors unchanged, but renaming the
	 * accessors changes the property callers see.
	 */
	String	postal_code;
	String	address;

	/**
	 * @return the streetNum
	 */
	public String getStreetNum() {
		return streetNum;
	}

	/**
	 * @return the routeName
	 */
	public String getRouteName() {
		return routeName;
	}

	/**
	 * @return the neighborArea
	 */
	public String getNeighborArea() {
		return neighborArea;
	}

	/**
	 * @return the localityName
	 */
	public String getLocalityName() {
		return localityName;
	}

	/**
	 * @return the stateName
	 */
	public String getStateName() {
		return stateName;
	}

	/**
	 * @return the cityName
	 */
	public String getCityName() {
		return cityName;
	}

	public String getCountryName() {
		return countryName;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @return the postal_code
	 */
    public String getPostal_code() {
        return postal_code;
    }

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param streetNum the streetNum to set
     */
    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    /**
     * @param routeName the routeName to set
     */
    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    /**
     * @param neighborArea the neighborArea to set
     */
    public void setNeighborArea(String neighborArea) {
        this.neighborArea = neighborArea;
    }

    /**
     * @param localityName the localityName to set
     */
    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    /**
     * @param stateName the stateName to set
     */
    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    /**
     * @param cityName the cityName to set
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * @param countryName the countryName to set
     */
    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * @param countryCode the countryCode to set
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @param postal_code the postal_code to set
     */
    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        // Parts that were never set print as "null" rather than being left out.
        return "GoogleAddress [streetNum=" + streetNum + ", routeName=" + routeName + ", neighborArea=" + neighborArea
                + ", localityName=" + localityName + ", stateName=" + stateName + ", cityName=" + cityName
                + ", countryName=" + countryName + ", countryCode=" + countryCode + ", postal_code=" + postal_code
                + ", address=" + address + "]";
    }
	
}
