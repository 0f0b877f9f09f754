/*
 * Plain data holder for a titled list of Option entries; the list is stored as given and stays
 * null until set.
 */
package app.citypicker.data;

import java.util.List;

/**
 * 实体类
 */
public class Section {
    public String title;
    public List<Option> options;

    public String getTitle() {
        return title;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }
}
