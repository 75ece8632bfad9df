/*
 * Holds classifyId, classifyName, weight and dougStoreId as public strings.
 */
package com.normeno.app.ykq.bean.drughome;

//门店分类
public class DrugHomeClassifyBean {
    public String classifyId;
    public String classifyName;
    public String weight;
    public String dougStoreId;
}
