/*
 * Describes one IR controller category with an id, an icon key, a subject model and localized
 * names kept in a map. parse builds it from one JSON object, copying the bean fields and adding
 * the "en" and "def" names from the raw keys. getCustomControllerType instead builds a fixed
 * custom entry whose only name sits under the "name" key.
 */
package com.drabevan.ir.meldador.bean;

import android.content.Context;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabevan.ir.R;

import java.util.HashMap;
import java.util.Map;

@Keep
public class LMIRControllerType {

	/**
	 * Category id marking the user-defined controller built by getCustomControllerType.
	 */
	public static final int TYPE_CUSTOM = -1;


	/**
	 * 获取自定义控制器的LMIRControllerType
	 * @param context 获取国际化字样
	 * @return LMIRControllerType
	 */
	public static LMIRControllerType getCustomControllerType(Context context) {
		// The name needs a string resource, so without a context no type is built.
		if (context == null) return null;
		LMIRControllerType type = new LMIRControllerType();
		type.categoryId = TYPE_CUSTOM;
		type.subjectModel = "virtual.ir.default";
		type.nameMap.put("name", context.getString(R.string.common_custom));
		type.iconId = "device_ir_custom";
		return type;
	}

	/**
	 * 将json转换为Bean对象
	 * @param json 一个控制器类型
	 * @return LMIRControllerType
	 */
	public static LMIRControllerType parse(String json) {
		// The JSON is parsed twice: once raw, to reach the enName and name keys, and once into the
		// bean for its matching fields.
		JSONObject jsonObject = JSON.parseObject(json);
		LMIRControllerType lmType = JSON.parseObject(json, LMIRControllerType.class);
		// When the raw object is null the name entries are skipped and the bean is returned as the
		// parser gave it.
		if (jsonObject != null) {
			lmType.nameMap.put("en", jsonObject.getString("enName"));
			lmType.nameMap.put("def", jsonObject.getString("name"));
		}
		return lmType;
	}

	private int categoryId;
	private String iconId;
	private String subjectModel;

	/**
	 * Created up front so parse and getCustomControllerType can put entries straight away.
	 */
	private Map<String, String> nameMap = new HashMap<>();

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getIconId() {
		return iconId;
	}

	public void setIconId(String iconId) {
		this.iconId = iconId;
	}

	public Map<String, String> getNameMap() {
		return nameMap;
	}

	public void setNameMap(Map<String, String> nameMap) {
		this.nameMap = nameMap;
	}

	public String getSubjectModel() {
		return subjectModel;
	}

	public void setSubjectModel(String subjectModel) {
		this.subjectModel = subjectModel;
	}
}
