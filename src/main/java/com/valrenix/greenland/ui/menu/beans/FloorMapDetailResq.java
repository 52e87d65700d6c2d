/*
 * Holds the details of one store as shown on a floor map. This covers its mall, floor and store
 * identifiers, several contract numbers, areas, prices, arrears and a few series of values. Every
 * single value is a String, so areas and prices arrive as text and any caller that computes with
 * them must parse them first. The series are plain lists of Double or String. The class only gets
 * and sets; it does no checks, conversions or cross-field validation.
 */
package com.valrenix.greenland.ui.menu.beans;

import java.util.List;

public class FloorMapDetailResq {

    //业态品牌
    private String brandName;
    //是否出租
    private String isRent;
    //店铺id
    private String storeId;
    //层面名称
    private String issuingLayoutNameNew;
    //层面名称
    private String issuingLayoutName;
    //营运情况
    private String businessCondition ;
    //管理合同编号
    private String manageContractNo ;
    //租售合同编号
    private String contractNo ;
    //物管费单价
    private String propertyManaPrice ;
    //建筑面积
    private String propertySquare ;
    //租期
    private String rentYears ;
    //营业面积
    private String innerSquare ;
    //应收物业拖欠
    private String allArrearage ;
    //租金标准
    private String rentPrice ;
    //公共部分收益分摊比率
    private String obtainAreaRatio ;
    //营运合同编号
    private String storeContractNo ;
    //租金包组成
    private List<Double> rentPackage ;
    //楼层id
    private String floorId ;
    //营运金额
    private String bussOperaPrice ;
    //店铺号
    private String storeNo ;
    //装修合同价格
    private String decorationPrice ;
    //实收金额
    private List<Double> receivedMap ;
    //商场id
    private String mallId ;
    //位置名称
    private String storePositionName ;
    //营销合同价格
    private String marketingPrice ;
    //结构面积
    private String structureSquare ;
    //平面布局名称
    private String layoutName;
    //租售面积
    private String rentSquare;
    //租售条件
    private String termsCondition;
    //年度信息
    private List<String> yearList ;
    //应收金额
    private List<Double> receivableMap ;
    //历史合同编号
    private List<String> contNoHistory ;
    //签约面积
    private String signingSquare;

    /**
     * Returned exactly as stored. A value that was never set stays null, so display or parsing
     * code needs its own default.
     */
    public String getAllArrearage() {
        return allArrearage;
    }

    public void setAllArrearage(String allArrearage) {
        this.allArrearage = allArrearage;
    }

    /**
     * Stored as text and may be null when no brand was supplied.
     */
    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBusinessCondition() {
        return businessCondition;
    }

    public void setBusinessCondition(String businessCondition) {
        this.businessCondition = businessCondition;
    }

    public String getBussOperaPrice() {
        return bussOperaPrice;
    }

    public void setBussOperaPrice(String bussOperaPrice) {
        this.bussOperaPrice = bussOperaPrice;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getDecorationPrice() {
        return decorationPrice;
    }

    public void setDecorationPrice(String decorationPrice) {
        this.decorationPrice = decorationPrice;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getInnerSquare() {
        return innerSquare;
    }

    public void setInnerSquare(String innerSquare) {
        this.innerSquare = innerSquare;
    }

    /**
     * This is a String, not a boolean, so callers compare text; nothing here limits the values it
     * can take.
     */
    public String getIsRent() {
        return isRent;
    }

    public void setIsRent(String isRent) {
        this.isRent = isRent;
    }

    /**
     * Kept separately from issuingLayoutNameNew; setting one never changes the other.
     */
    public String getIssuingLayoutName() {
        return issuingLayoutName;
    }

    public void setIssuingLayoutName(String issuingLayoutName) {
        this.issuingLayoutName = issuingLayoutName;
    }

    /**
     * Independent of issuingLayoutName; a caller that wants one of the two must choose it itself.
     */
    public String getIssuingLayoutNameNew() {
        return issuingLayoutNameNew;
    }

    public void setIssuingLayoutNameNew(String issuingLayoutNameNew) {
        this.issuingLayoutNameNew = issuingLayoutNameNew;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    /**
     * This identifier and floorId are stored as given; nothing here checks that the floor belongs
     * to the mall.
     */
    public String getMallId() {
        return mallId;
    }

    public void setMallId(String mallId) {
        this.mallId = mallId;
    }

    public String getManageContractNo() {
        return manageContractNo;
    }

    public void setManageContractNo(String manageContractNo) {
        this.manageContractNo = manageContractNo;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getObtainAreaRatio() {
        return obtainAreaRatio;
    }

    public void setObtainAreaRatio(String obtainAreaRatio) {
        this.obtainAreaRatio = obtainAreaRatio;
    }

    public String getPropertyManaPrice() {
        return propertyManaPrice;
    }

    public void setPropertyManaPrice(String propertyManaPrice) {
        this.propertyManaPrice = propertyManaPrice;
    }

    public String getPropertySquare() {
        return propertySquare;
    }

    public void setPropertySquare(String propertySquare) {
        this.propertySquare = propertySquare;
    }

    public String getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(String rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getRentSquare() {
        return rentSquare;
    }

    public void setRentSquare(String rentSquare) {
        this.rentSquare = rentSquare;
    }

    public String getRentYears() {
        return rentYears;
    }

    public void setRentYears(String rentYears) {
        this.rentYears = rentYears;
    }

    /**
     * Signing, rent, property, inner and structure areas are all separate fields, and no relation
     * among them is enforced or computed.
     */
    public String getSigningSquare() {
        return signingSquare;
    }

    public void setSigningSquare(String signingSquare) {
        this.signingSquare = signingSquare;
    }

    public String getStoreContractNo() {
        return storeContractNo;
    }

    public void setStoreContractNo(String storeContractNo) {
        this.storeContractNo = storeContractNo;
    }

    /**
     * storeId and storeNo are two separate values; neither one is derived from the other.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStorePositionName() {
        return storePositionName;
    }

    public void setStorePositionName(String storePositionName) {
        this.storePositionName = storePositionName;
    }

    public String getStructureSquare() {
        return structureSquare;
    }

    public void setStructureSquare(String structureSquare) {
        this.structureSquare = structureSquare;
    }

    public String getTermsCondition() {
        return termsCondition;
    }

    public void setTermsCondition(String termsCondition) {
        this.termsCondition = termsCondition;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<String> getContNoHistory() {
        return contNoHistory;
    }

    public void setContNoHistory(List<String> contNoHistory) {
        this.contNoHistory = contNoHistory;
    }

    /**
     * A list of Double read by index, not a keyed map. The class keeps no link between its
     * positions and those of yearList or receivedMap.
     */
    public List<Double> getReceivableMap() {
        return receivableMap;
    }

    /**
     * Stores the given reference as is, and null is accepted.
     */
    public void setReceivableMap(List<Double> receivableMap) {
        this.receivableMap = receivableMap;
    }

    /**
     * Like receivableMap, this is a positional list of boxed Double values; its length is not tied
     * to any other list.
     */
    public List<Double> getReceivedMap() {
        return receivedMap;
    }

    public void setReceivedMap(List<Double> receivedMap) {
        this.receivedMap = receivedMap;
    }

    /**
     * The elements are boxed Double, so code that unboxes them to double must guard against null
     * entries.
     */
    public List<Double> getRentPackage() {
        return rentPackage;
    }

    public void setRentPackage(List<Double> rentPackage) {
        this.rentPackage = rentPackage;
    }

    /**
     * The year labels are kept as strings, so callers compare or parse them as text.
     */
    public List<String> getYearList() {
        return yearList;
    }

    /**
     * Replaces the whole list reference; passing null leaves the field null.
     */
    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }


}
