package event;

/**
 * Posted on the EventBus when the user picks a hub's language: its code, its name and its place
 * in the list.
 */
public final class GatewayLanguageChangedEvent {

    private String lang;
    private String langName;
    private int position;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
