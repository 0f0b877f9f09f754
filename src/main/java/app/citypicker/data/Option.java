/*
 * Plain data holder for one selectable entry: a display title, a code, checked and enabled flags,
 * and an index that starts at 0. Fields are public, and the accessors read or write them directly
 * without checks.
 */
package app.citypicker.data;

/**
 * 实体类
 */
public class Option {
    public String title;
    public String code;
    public boolean checked;
    public boolean enabled;
    public int index = 0;

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
