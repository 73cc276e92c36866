/*
 * Adapts a presenter click handler to a view listener, passing the bound presenter along with the
 * clicked view; a null handler makes clicks do nothing.
 */
package app.lifecycle;

import android.view.View;

public final class ClickBinder implements View.OnClickListener {
	public final Presenter<?> host;
	public final Presenter.ClickHandler handler;

	public ClickBinder(Presenter<?> host, Presenter.ClickHandler handler) {
		this.host = host;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		if (handler == null) {
			return;
		}
		handler.onClick(host, v);
	}
}
