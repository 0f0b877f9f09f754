/*
 * AreaDo preset with the fixed "热门城市" label as its third constructor argument.
 */
package app.citypicker.model;

import com.ralnenor.yixiang.db.model.AreaDo;

/**
 * 实体类
 */

public class HotCity extends AreaDo {
    public HotCity(String name, String code, int level) {
        super(name, code, "热门城市", level);
    }
}
