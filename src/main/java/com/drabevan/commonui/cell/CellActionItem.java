/*
 * Holds the display and state values of one action row in a cell list, and builds those values
 * through a fluent Builder. The Builder collects values in its own public fields. build() creates
 * a fresh item and copies them over through the static put helpers and the inherited setData. The
 * item's fields are public and also reachable through plain getters and setters, so callers can
 * change them after building. No value is checked: strings may be null and ints may hold any
 * value.
 */
package com.drabevan.commonui.cell;

/**
 * 表格列表 Action
 */

public class CellActionItem extends RecycleActionBean{
	/**
	 * Type codes stored in type. A bare item and the Builder both start at TYPE_DEFAULT (100), and
	 * nothing here checks that type holds one of these four values.
	 */
	public static final int TYPE_DEFAULT = 100;
	public static final int TYPE_SELECT = 101;
	public static final int TYPE_DELETE = 102;
	public static final int TYPE_MORE = 103;

	public int type = TYPE_DEFAULT;
	public boolean enabled;
	public String title;
	public boolean visible;
	public boolean selectable;
	public boolean editable;
	public int level;
	/**
	 * The explicit zero matches Java's default. On a bare item, loading starts false, unlike the
	 * Builder, where it starts true.
	 */
	public int offset = 0;
	public boolean loading;

	public String subtitle;
	public int index;
	public String summary;
	public int color;

	public int height;
	public String url;
	public String tag;
	public boolean checked;
	public boolean expanded;
	public String hint;
	public String content;

	/**
	 * Each put helper writes one field of the given item and returns the value written, so a call
	 * can sit inside an expression. build() calls these through an instance reference, which Java
	 * resolves to the same static method.
	 */
	public static int putType(CellActionItem self, int val) {
		self.type = val;
		return val;
	}

	public static boolean putEnabled(CellActionItem self, boolean val) {
		self.enabled = val;
		return val;
	}

	public static String putTitle(CellActionItem self, String val) {
		self.title = val;
		return val;
	}

	public static boolean putVisible(CellActionItem self, boolean val) {
		self.visible = val;
		return val;
	}

	public static boolean putSelectable(CellActionItem self, boolean val) {
		self.selectable = val;
		return val;
	}

	public static boolean putEditable(CellActionItem self, boolean val) {
		self.editable = val;
		return val;
	}

	public static int putLevel(CellActionItem self, int val) {
		self.level = val;
		return val;
	}

	/**
	 * Returns the field after assignment instead of val. The two are equal because nothing runs
	 * between the write and the read.
	 */
	public static int putOffset(CellActionItem self, int val) {
		self.offset = val;
		return self.offset;
	}

	public static boolean putLoading(CellActionItem self, boolean val) {
		self.loading = val;
		return val;
	}

	public static String putSubtitle(CellActionItem self, String val) {
		self.subtitle = val;
		return val;
	}

	public static int putIndex(CellActionItem self, int val) {
		self.index = val;
		return val;
	}

	public static String putSummary(CellActionItem self, String val) {
		self.summary = val;
		return val;
	}

	public static int putColor(CellActionItem self, int val) {
		self.color = val;
		return val;
	}

	public static int putHeight(CellActionItem self, int val) {
		self.height = val;
		return val;
	}

	public static String putUrl(CellActionItem self, String val) {
		self.url = val;
		return val;
	}

	public static String putTag(CellActionItem self, String val) {
		self.tag = val;
		return val;
	}

	public static boolean putChecked(CellActionItem self, boolean val) {
		self.checked = val;
		return val;
	}

	public int getHeight() {
		return height;
	}

	public String getUrl() {
		return url;
	}

	public String getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	public boolean isChecked() {
		return checked;
	}


	public boolean isEditable() {
		return editable;
	}


	public boolean isSelectable() {
		return selectable;
	}


	public boolean isVisible() {
		return visible;
	}

	public boolean isLoading() {
		return loading;
	}


	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * expanded has no put helper and build() never writes it, so it stays false until setExpanded
	 * is called. hint and content are likewise left null by build().
	 */
	public boolean isExpanded() {
		return expanded;
	}


	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setType(int type) {
		this.type = type;
	}


	public int getOffset() {
		return offset;
	}


	public String getContent() {
		return content;
	}


	public int getLevel() {
		return level;
	}


	public int getIndex() {
		return index;
	}


	public String getSummary() {
		return summary;
	}


	public String getHint() {
		return hint;
	}


	public String getTitle() {
		return title;
	}


	public int getColor() {
		return color;
	}


	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * Builder fields start with the same defaults as a bare item except loading, which starts true
	 * here. A built item therefore reports isLoading() true unless loading(false) was called. The
	 * Builder offers no method for selectable.
	 */
	public static class Builder {

		public int type = CellActionItem.TYPE_DEFAULT;
		public boolean enabled;
		public String title;
		public boolean visible;
		public boolean checked;
		public boolean editable;
		public boolean expanded;
		public int level;
		/**
		 * Set through offset(int) and passed to putOffset by build().
		 */
		public int finalOffset = 0;
		public boolean loading = true;
		public String subtitle;
		public int index;
		public String summary;
		public int color;

		public String url;
		public String tag;
		public int height;
		/**
		 * Held as a plain Object and handed unchanged to the inherited setData during build().
		 */
		public Object data;

		public Builder offset(int val) {
			finalOffset = val;
			return this;
		}

		/**
		 * Each call makes a new CellActionItem, so one Builder can produce several items with the
		 * same values. Reassigning a Builder field later does not change items already built,
		 * although the same data object is shared by all of them.
		 */
		public CellActionItem build() {
			CellActionItem item = new CellActionItem();
			item.putType(item, type);
			item.putTitle(item, title);
			item.putSubtitle(item, subtitle);
			item.putIndex(item, index);
			item.putSummary(item, summary);
			item.putColor(item, color);
			item.putHeight(item, height);
			item.putUrl(item, url);
			item.putTag(item, tag);

			item.setData(data);

			item.putChecked(item, checked);
			item.putEnabled(item, enabled);
			item.putVisible(item, visible);
			item.putSelectable(item, editable);
			item.putEditable(item, expanded);
			// level and offset are copied as given with no range check, so negative values pass
			// through unchanged.
			item.putLevel(item, level);
			item.putOffset(item, finalOffset);
			item.putLoading(item, loading);
			return item;
		}

		/**
		 * Each Builder method assigns one field and returns this, so calls chain. For example, new
		 * Builder().title("A").index(2).build() gives an item with title "A" and index 2, with
		 * other fields at their defaults.
		 */
		public Builder data(Object data) {
			this.data = data;
			return this;
		}

		public Builder checked(boolean val) {
			checked = val;
			return this;
		}

		public Builder expanded(boolean val) {
			expanded = val;
			return this;
		}

		public Builder editable(boolean val) {
			editable = val;
			return this;
		}

		public Builder visible(boolean val) {
			visible = val;
			return this;
		}

		/**
		 * Passing false here is the only way to get a built item that is not loading, because the
		 * field starts true.
		 */
		public Builder loading(boolean val) {
			loading = val;
			return this;
		}


		public Builder level(int val) {
			level = val;
			return this;
		}


		public Builder index(int val) {
			index = val;
			return this;
		}


		public Builder summary(String val) {
			summary = val;
			return this;
		}

		public Builder title(String val) {
			title = val;
			return this;
		}

		public Builder color(int val) {
			color = val;
			return this;
		}

		public Builder subtitle(String val) {
			subtitle = val;
			return this;
		}

		public Builder height(int val) {
			height = val;
			return this;
		}

		public Builder url(String val) {
			url = val;
			return this;
		}

		public Builder tag(String val) {
			tag = val;
			return this;
		}

		public Builder enabled(boolean val) {
			enabled = val;
			return this;
		}


		/**
		 * Any int is accepted. The constants 100 to 103 are only the named choices.
		 */
		public Builder type(int val) {
			type = val;
			return this;
		}
	}

}
