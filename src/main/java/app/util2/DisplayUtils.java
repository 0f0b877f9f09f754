package app.util2;

import module.learn.common.base.BaseApplication;

/**
 * 手机单位转换工具类
 */
public class DisplayUtils {

  /**
   * dp转px
   * @param dpValue dp
   * @return px
   */
  public static float dpToPx(float dpValue) {
    final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
    return dpValue * scale;
  }

  /**
   * dp转px
   * @param dpValue dp
   * @return 四舍五入后的px
   */
  public static int dpToPxRounded(float dpValue) {
    return (int) (dpToPx(dpValue) + 0.5f);
  }

  /**
   * px转dp
   * @param pxValue px
   * @return dp
   */
  public static float pxToDp(float pxValue) {
    final float scale = BaseApplication.getAppContext().getResources().getDisplayMetrics().density;
    return pxValue / scale;
  }

  /**
   * sp转px
   * @param spValue sp
   * @return px
   */
  public static float spToPx(float spValue) {
    final float fontScale = BaseApplication.getAppContext().getResources().getDisplayMetrics().scaledDensity;
    return spValue * fontScale;
  }

  /**
   * 获取屏幕宽度， 单位：px
   */
  public static int getScreenWidth() {
    return BaseApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
  }

  /**
   * 获取屏幕高度， 单位：px
   */
  public static int getScreenHeight() {
    return BaseApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
  }

}
