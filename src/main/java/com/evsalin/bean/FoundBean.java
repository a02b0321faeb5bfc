/*
 * Plain holder for one Found row. FoundAdapter shows the label, description and icon, and opens
 * url in WebViewActivity titled with label.
 */
package com.evsalin.bean;

/**
 * One entry of the found list.
 */
public class FoundBean {

    private String label;
    private String description;
    /**
     * An address that Glide loads; if the load fails, the launcher icon is shown instead.
     */
    private String icon;
    private String url;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
