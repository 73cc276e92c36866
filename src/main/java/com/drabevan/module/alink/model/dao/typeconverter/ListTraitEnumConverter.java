/*
 * Room converter that keeps a list of TraitEnum as a JSON array in one text column and reads it
 * back.
 */
package com.drabevan.module.alink.model.dao.typeconverter;

import androidx.room.TypeConverter;

import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.module.alink.ConstantsKt;
import com.drabevan.module.alink.model.entitis.TraitEnum;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListTraitEnumConverter {

	/**
	 * A null list, or a serialization that yields null, is stored as "[]".
	 */
	@TypeConverter
	public final @NotNull
	String fromList(@Nullable List<TraitEnum> value) {
		String strValue = value != null ? ConstantsKt.toJsonStr(value) : null;
		return strValue != null ? strValue : "[]";
	}

	@TypeConverter
	public final @NotNull
	List<TraitEnum> fromString(@Nullable String value) {
		List<TraitEnum> traitListValue = value != null ? JsonsKt.toList(value, TraitEnum.class) : null;
		// toMutableList copies the parsed list into a new mutable list so callers can add or
		// remove entries, and null input gives a new empty list.
		return traitListValue != null ? CollectionsKt.toMutableList(traitListValue) : new ArrayList<TraitEnum>();
	}

}
