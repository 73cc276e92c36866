/*
 * Turns a JSON array of controller categories into a list of LMIRControllerType while also keeping
 * the raw array text. Each element goes through LMIRControllerType.parse, and elements that parse
 * to null are left out.
 */
package com.drabevan.ir.meldador.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class LMIRControllerTypeSet {
	private List<LMIRControllerType> typeList = new ArrayList<>();
	private String originJson;

	public static LMIRControllerTypeSet parse(String setJson) {
		JSONArray array = JSON.parseArray(setJson);
		LMIRControllerTypeSet set = new LMIRControllerTypeSet();
		// The raw text is kept even when it does not parse as an array, in which case the list
		// stays empty.
		set.setOriginJson(setJson);
		if (array != null) {
			for (int i = 0; i < array.size(); i++) {
				// Each element is turned back into its JSON string so the single-type parser can
				// read it.
				LMIRControllerType type = LMIRControllerType.parse(array.getString(i));
				if (type != null) {
					set.typeList.add(type);
				}
			}
		}
		return set;
	}

	public List<LMIRControllerType> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<LMIRControllerType> typeList) {
		this.typeList = typeList;
	}

	public String getOriginJson() {
		return originJson;
	}

	public void setOriginJson(String originJson) {
		this.originJson = originJson;
	}

}
