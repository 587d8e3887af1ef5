package com.solderia.logic.module.notpbmessage;

/**
 * A province, city and county, each with its name and code.
 */
public class AreaInfo {

    private String provinceName;
    private String provinceCode;
    private String cityName;
    private String cityCode;
    private String countyName;
    private String countyCode;

    public AreaInfo(String provinceName, String provinceCode, String cityName, String cityCode, String countyName, String countyCode) {
        this.provinceName = provinceName;
        this.provinceCode = provinceCode;
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.countyName = countyName;
        this.countyCode = countyCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCountyCode() {
        return countyCode;
    }
}
