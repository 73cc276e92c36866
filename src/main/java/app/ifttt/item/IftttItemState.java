/*
 * Describes one row of an automation edit list: its kind, ordering numbers, display text in plain
 * and styled form, and the action, trigger or scene entity it stands for. Callers fill the public
 * fields directly or through setters, and viewType holds one of the constants below. Two derived
 * reads combine the entities. getSerialNum and isExisting each check the action entity first, fall
 * back to one other entity, and return a fixed default when neither is set.
 */
package app.ifttt.item;

import android.text.SpannableStringBuilder;

import com.evririo.melnovik.ifttt.automationeditpage.SceneInIFTTTAction;
import com.evririo.melnovik.ifttt.automationeditpage.TriggerEntity;
import com.evririo.melnovik.ifttt.sceneeditpage.bean.ActionEntity;

import java.util.List;

public class IftttItemState {
    /**
     * Plain row kinds take 0, 1 and 2, and section-level rows take 100 to 102.
     */
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_TITLE = 100;
    public static final int VIEW_TYPE_TRIGGER = 101;
    public static final int VIEW_TYPE_DIVIDER = 102;
    public static final int VIEW_TYPE_FOOTER = 2;
    public static final int VIEW_TYPE_EMPTY = 0;

    /**
     * Kinds for an action row and for the add, remove, edit and move entries of actions and
     * triggers, plus add, remove and edit for scenes. They are numbered 200 to 211 without gaps.
     */
    public static final int VIEW_TYPE_ACTION_ITEM = 200;
    public static final int VIEW_TYPE_ACTION_ADD = 201;
    public static final int VIEW_TYPE_ACTION_REMOVE = 202;
    public static final int VIEW_TYPE_ACTION_EDIT  = 203;
    public static final int VIEW_TYPE_ACTION_MOVE = 204;
    public static final int VIEW_TYPE_TRIGGER_ADD = 205;
    public static final int VIEW_TYPE_TRIGGER_REMOVE = 206;
    public static final int VIEW_TYPE_TRIGGER_EDIT = 207;
    public static final int VIEW_TYPE_TRIGGER_MOVE = 208;
    public static final int VIEW_TYPE_SCENE_ADD = 209;
    public static final int VIEW_TYPE_SCENE_REMOVE = 210;
    public static final int VIEW_TYPE_SCENE_EDIT  = 211;

    /**
     * Three separate numbers, each with its own setter; nothing here keeps them in step.
     */
    public int index;
    public int position;
    public int sortIndex;
    public int count;
    /**
     * A new row counts as an action item (200) until setViewType changes it.
     */
    public int viewType = VIEW_TYPE_ACTION_ITEM;

    public String title;
    public String subtitle;
    public String hint;
    /**
     * The styled forms are held alongside the plain title and subtitle. Neither getter falls back
     * to the other, so the caller picks which to show.
     */
    public SpannableStringBuilder styledTitle;
    public SpannableStringBuilder styledSubtitle;
    public String tip;
    public ActionEntity actionEntity;
    public TriggerEntity triggerEntity;
    public SceneInIFTTTAction sceneAction;
    public List<TriggerEntity> triggers;

    public boolean expanded;
    public boolean enabled;
    public boolean editable;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStyledTitle(SpannableStringBuilder styledTitle) {
        this.styledTitle = styledTitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setStyledSubtitle(SpannableStringBuilder styledSubtitle) {
        this.styledSubtitle = styledSubtitle;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setSceneAction(SceneInIFTTTAction sceneAction) {
        this.sceneAction = sceneAction;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTriggerEntity(TriggerEntity triggerEntity) {
        this.triggerEntity = triggerEntity;
    }

    public ActionEntity getActionEntity() {
        return actionEntity;
    }

    public int getPosition() {
        return position;
    }

    public int getViewType() {
        return viewType;
    }

    public List<TriggerEntity> getTriggers() {
        return triggers;
    }

    public int getIndex() {
        return index;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public String getTitle() {
        return title;
    }

    public SpannableStringBuilder getStyledTitle() {
        return styledTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getHint() {
        return hint;
    }

    public SpannableStringBuilder getStyledSubtitle() {
        return styledSubtitle;
    }

    public int getCount() {
        return count;
    }

    public String getTip() {
        return tip;
    }

    public SceneInIFTTTAction getSceneAction() {
        return sceneAction;
    }

    public int getSerialNum(){
        // Prefers the action entity's serial number, then the scene action's, and otherwise
        // returns 0; triggerEntity is never consulted. For example, a row with only a scene action
        // of serial 3 gives 3.
        return actionEntity != null ? actionEntity.getSerialNum() : sceneAction !=null ? sceneAction.getSerialNum() : 0;
    }

    public TriggerEntity getTriggerEntity() {
        return triggerEntity;
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    // An item without an action or trigger entity counts as existing
    public boolean isExisting(){
        // The action entity decides when present, even if a trigger entity is also set. A flag
        // value of 0 means the entity exists; any other value means it does not.
        return actionEntity != null ? (0 == actionEntity.getIsNotExist()) : triggerEntity != null ? (0 == triggerEntity.getIsNotExist()) : true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setActionEntity(ActionEntity actionEntity) {
        this.actionEntity = actionEntity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Keeps the caller's list object as is, so later changes to that list show through
     * getTriggers.
     */
    public void setTriggers(List<TriggerEntity> triggers) {
        this.triggers = triggers;
    }
}
