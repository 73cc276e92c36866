/*
 * Holds one page of dialog history: a list of history records plus its pagination data. Both
 * fields stay null until set by the two-argument constructor or the setters.
 */
package com.drabevan.module.voice.entity.copilot;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class DialogHistoryEntity {
    @Nullable
    private List<HistoryInfo> list;
    @Nullable
    private PageInfo pagination;

    public DialogHistoryEntity() {
    }

    public DialogHistoryEntity(@Nullable PageInfo pageInfo, @Nullable List<HistoryInfo> list) {
        this.pagination = pageInfo;
        this.list = list;
    }

    @Nullable
    public final List<HistoryInfo> getList() {
        return this.list;
    }

    @Nullable
    public final PageInfo getPagination() {
        return this.pagination;
    }

    public final void setList(@Nullable List<HistoryInfo> list) {
        this.list = list;
    }

    public final void setPagination(@Nullable PageInfo pageInfo) {
        this.pagination = pageInfo;
    }
}
