// Stands in for the city picker library's city (com.lljjcoder.bean.CityBean) and its districts.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {
    private String id;
    private String name;
    private ArrayList<DistrictBean> cityList = new ArrayList<>();

    public CityBean() {
    }

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public ArrayList<DistrictBean> getCityList() { return cityList; }
    public void setCityList(ArrayList<DistrictBean> cityList) { this.cityList = cityList; }

    @Override
    public String toString() {
        return name;
    }
}
