/*
 * Room converter that stores a list of strings as a JSON array in one text column. A null list
 * becomes "[]", and null text or text that yields no list reads back as a new empty list, so a
 * stored null list returns as empty rather than null.
 */
package com.drabevan.module.alink.model.dao.typeconverter;

import androidx.room.TypeConverter;

import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.module.alink.ConstantsKt;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ListStringConverter {

	@TypeConverter
	public final @NotNull String fromList(@Nullable List<String> value) {
		String strValue = value != null ? ConstantsKt.toJsonStr(value) : null;
		return strValue != null ? strValue : "[]";
	}

	@TypeConverter
	public final @NotNull List<String> fromString(@Nullable String value) {
		List<String> strListValue = value != null ? JsonsKt.toList(value, String.class) : null;
		return strListValue != null ? strListValue : new ArrayList<String>();
    }

}
