package com.jallara.crm.jlrcrm.entity.test_drives;

import com.jallara.crm.jlrcrm.bean.BaseBean;

/**
 * A test-drive car list row (test-car answer): a brand, a model of it, or one car with its plate
 * and mileage.
 */
public class Entity_TestDriveCarData extends BaseBean {
    private String id;
    private String brand;
    private String model;
    private String carNumber;
    private double totalMileage;

    public String getId() {
        return id;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public double getTotalMileage() {
        return totalMileage;
    }
}
