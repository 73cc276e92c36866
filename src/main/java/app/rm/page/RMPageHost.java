/*
 * Contract for the object that hosts an RM page. It takes a widget creator, exposes a click
 * channel and a page name, and accepts a setter-registered listener for each page event plus the
 * inherited load callback. It also opens a page given as a string and has a release method.
 */
package app.rm.page;

import com.drabevan.rm.widget.IRMClickChannel;
import com.drabevan.rm.widget.IRMWidgetCreator;

public interface RMPageHost extends PageLoadRegistrar {
    void setWidgetCreator(IRMWidgetCreator creator);

    IRMClickChannel getClickChannel();

    void setPageName(String pageName);

    String getPageName();

    void setConfigListener(PageConfigListener listener);

    void setFinishListener(PageFinishListener listener);

    void setDialogStartListener(DialogStartListener listener);

    void setPageErrorListener(PageErrorListener listener);

    void setGadgetStartListener(GadgetStartListener listener);

    void setPrefabPageListener(PrefabPageStartListener listener);

    void setRMPageListener(RMPageStartListener listener);

    void openPage(String page);

    void release();
}
