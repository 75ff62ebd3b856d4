/*
 * Carries a function code, a numeric version and a company code through plain getters and setters,
 * with a toString that wraps the two codes in single quotes but prints the version bare.
 */
package com.elvinia.logistics.ui.bean.master;

public class SyncConfigUI {

    String functionCode;

    /**
     * This is a boxed Double, so it stays null until set and toString prints null; unboxing a null
     * value to double throws NullPointerException.
     */
    Double version;

    String companyCode;

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public Double getVersion() {
        return version;
    }

    public void setVersion(Double version) {
        this.version = version;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    @Override
    public String toString() {
        return "SyncConfigUI{functionCode='" + functionCode + "', version=" + version + ", companyCode='" + companyCode
                + "'}";
    }
}
