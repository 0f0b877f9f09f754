/*
 * AreaDo preset with the fixed "定位城市" label as its third constructor argument.
 */
package app.citypicker.model;

import com.ralnenor.yixiang.db.model.AreaDo;

/**
 * 实体类
 */

public class LocatedCity extends AreaDo {

    public LocatedCity(String name, String code, int level) {
        super(name, code, "定位城市", level);
    }
}
