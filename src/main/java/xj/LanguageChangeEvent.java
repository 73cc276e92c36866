package xj;

/**
 * Posted when a device's voice language is changed: the language code, its shown name and its
 * index in the list.
 */
public class LanguageChangeEvent {
    private String lang;
    private String langName;
    private int index;

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLangName() {
        return langName;
    }

    public int getIndex() {
        return index;
    }
}
