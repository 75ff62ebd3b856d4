/*
 * Supplies fixed option lists for the logistics screens (truck types, material types, capacities,
 * axle models and truck counts as strings, plus the integers 0 to 5 as colour ids). Each method
 * builds a new ArrayList on every call, so a caller can change the list it gets without affecting
 * later calls.
 */
package com.elvinia.logistics.mockup;

import java.util.ArrayList;
import java.util.List;

public class Masters {

    public static List<String> getTruckType(){
        List<String> values = new ArrayList<String>();
        values.add("Open");
        values.add("Closed");
        values.add("Container");

        return values;
    }

    public static List<String> getMaterialType(){
        List<String> values = new ArrayList<String>();
        values.add("Glass");
        values.add("Cloths");
        values.add("Books");
        values.add("Liquid");
        values.add("Wood");
        values.add("Metals");
        values.add("Polymers/ Plastics");
        values.add("Concrete");

        return values;
    }

    /**
     * Capacities come back as labels with units, such as "3 Tonnes", not as numbers.
     */
    public static List<String> getCapacities(){
        List<String> values = new ArrayList<String>();
        values.add("1 Tonne");
        values.add("3 Tonnes");
        values.add("5 Tonnes");
        values.add("10 Tonnes");

        return values;
    }

    public static List<String> getModelAndDesc(){
        List<String> values = new ArrayList<String>();
        values.add("Single Axle");
        values.add("Multi Axle");

        return values;
    }

    /**
     * Counts are strings "1" to "6", so a caller needing an int must parse them.
     */
    public static List<String> getNoOfTrucks(){
        List<String> values = new ArrayList<String>();
        values.add("1");
        values.add("2");
        values.add("3");
        values.add("4");
        values.add("5");
        values.add("6");

        return values;
    }

    /**
     * Unlike the other methods this returns Integer values, the ids 0 through 5 in order.
     */
    public static List<Integer> getColorIdList(){
        List<Integer> idList = new ArrayList<Integer>();
        idList.add(0);
        idList.add(1);
        idList.add(2);
        idList.add(3);
        idList.add(4);
        idList.add(5);

        return  idList;
    }

}
