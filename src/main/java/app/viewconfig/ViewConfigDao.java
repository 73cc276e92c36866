/*
 * Declares the Room operations on the view_config_info table, with rows addressed by the pair of
 * model and view_id; ViewConfigDaoImpl implements them with prepared statements.
 */
package app.viewconfig;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evririo.melnovik.device.configview.bean.ViewConfigInfo;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ViewConfigDao {

    /**
     * The LiveData re-queries whenever the table changes and holds null while no row matches.
     */
    @Query("SELECT * FROM view_config_info WHERE model = :model AND view_id = :viewId")
    LiveData<ViewConfigInfo> queryByModelAndViewId(@NonNull String model, @NonNull String viewId);

    @Update
    void update(@NonNull ViewConfigInfo info);

    @Delete
    void delete(@NonNull ViewConfigInfo info);

    @Query("DELETE FROM view_config_info")
    void clearTable();

    /**
     * Changes only the version column; when no row matches, nothing changes and no error is
     * raised.
     */
    @Query("UPDATE view_config_info SET version= :version WHERE model = :model AND view_id = :viewId")
    void updateVersion(String model, String viewId, String version);

    /**
     * REPLACE means inserting an existing key overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull ViewConfigInfo viewConfigInfo);

    @Query("DELETE FROM view_config_info  WHERE model = :model AND view_id = :viewId")
    void deleteByModelAndViewId(String model, String viewId);
}
