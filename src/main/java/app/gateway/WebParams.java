/*
 * Shared string keys: one for a URL and two page display flags.
 */
package app.gateway;

public interface WebParams {
    String URL = "url";
    String SHOW_FRONT_PAGE = "show_front_page";
    String HIDE_TITLE_BAR = "hide_title_bar";
}
