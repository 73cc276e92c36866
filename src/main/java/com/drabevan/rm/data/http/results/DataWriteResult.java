package com.drabevan.rm.data.http.results;

import androidx.annotation.Keep;

/**
 * Answer of a resource write (app/view/write/new): the envelope with the result as JSON text.
 */
@Keep
public final class DataWriteResult extends DataBaseResult {
}
