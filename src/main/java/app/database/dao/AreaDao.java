/*
 * Room DAO for the area table: a bulk insert that replaces conflicting rows, and reads for hot
 * areas, an exact name and a name substring.
 */
package app.database.dao;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralnenor.yixiang.db.model.AreaDo;

import java.util.List;

@Dao
public interface AreaDao {

    @Insert(onConflict = REPLACE)
    void insertAll(List<AreaDo> Areas);

    @Query("SELECT * FROM `area`where is_hot=1 ")
    List<AreaDo> findHot();

    @Query("SELECT * FROM `area`where area_name=:name")
    AreaDo findByName(String name);

    /**
     * The keyword is wrapped in % on both sides, so it matches anywhere inside area_name.
     */
    @Query("SELECT * FROM `area`where area_name like '%' || :keyword || '%' ")
    List<AreaDo> searchByKeyword(String keyword);

}
