/*
 * Holds one serving size as an amount, a unit and a display unit. FoodAnalysisResult writes and
 * reads it under its "serving" JSON key.
 */
package com.elrivel.foodanalyzer.api.models;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 份量信息类
 * 对应FoodAnalysisResult中的serving字段
 */
public class Serving implements Serializable {
	private static final long serialVersionUID = -538954751167264883L;

	private double amount;        // 份量数值
	private String unit;           // 份量单位
	private String unit_show;     // 显示单位
	
	public Serving(double amount, String unit, String unit_show) {
		this.amount = amount;
		this.unit = unit;
		this.unit_show = unit_show;
	}
	
	// Getters and Setters
	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getUnit_show() {
		// Because an empty display unit returns null, serializeToJson leaves out the unit_show
		// key. parseServing then falls back to unit.
		if (TextUtils.isEmpty(unit_show)){ // 空的显示单位返回null
			return null;
		}
		return unit_show;
	}
	public void setUnit_show(String unit_show) {
		this.unit_show = unit_show;
	}
}
