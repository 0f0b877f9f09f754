/*
 * Plain data holder for one bottom tab: label, normal, selected and extra icons, size, visibility
 * and badge count, exposed as public fields with getters.
 */
package tabbar.model;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A TabItem is an object that contains all the data for one tab of the
 * bottom tab layout.
 *
 */
public class TabItem {

  public String label;
  public Drawable normalIcon;
  public Drawable selectedIcon;
  /**
   * Stored as given; nothing in this class converts units.
   */
  public int tabHeight;
  public int tabWidth;

  public Drawable getExtraIcon() {
    return extraIcon;
  }

  public Drawable extraIcon;


  public Drawable getNormalIcon() {
    return normalIcon;
  }

  public int getBadge() {
    return badge;
  }

  public int badge;

  public void setJustButtonClickListener(
      View.OnClickListener justButtonClickListener) {
  }

  public Drawable getSelectedIcon() {
    return selectedIcon;
  }

  public int getTabWidth() {
    return tabWidth;
  }

  public int getTabHeight() {
    return tabHeight;
  }

  public String getLabel() {
    return label;
  }

  public boolean isVisible() {
    return visible;
  }

  /**
   * Defaults to false, so tabs built with the no-argument or three-argument constructor report
   * invisible until this is set.
   */
  public boolean visible;


  //////////////////////////////////////////////////////////////////////////
  //
  //  Constructors
  //
  //////////////////////////////////////////////////////////////////////////

  public TabItem() {
  }

  /**
   *
   * @param label String of label
   * @param normalIcon The drawable for the normal state
   * @param selectedIcon The drawable for the selected state
   */
  public TabItem(String label, Drawable normalIcon, Drawable selectedIcon) {
    // With this constructor, width, height and badge stay 0 and extraIcon stays null.
    this.label = label;
    this.normalIcon = normalIcon;
    this.selectedIcon = selectedIcon;
  }

  public TabItem(String label, Drawable normalIcon, Drawable selectedIcon,
                 int tabWidth,
                 int tabHeight,
                 boolean visible,
                 int badge){
    // Delegates to the full constructor with a null extraIcon.
    this(label, normalIcon, selectedIcon, null, tabWidth, tabHeight, visible, badge);

  }

  public TabItem(String label, Drawable normalIcon, Drawable selectedIcon,
                 Drawable extraIcon,
                 int tabWidth,
                 int tabHeight,
                 boolean visible,
                 int badge) {
    // Copies every argument into its field without checks, and null drawables are stored as given.
    this.label = label;
    this.normalIcon = normalIcon;
    this.selectedIcon = selectedIcon;
    this.tabWidth = tabWidth;
            this.tabHeight = tabHeight;
            this.extraIcon = extraIcon;
            this.visible = visible;
            this.badge = badge;
  }
}
