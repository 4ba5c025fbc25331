/*
 * Extends the generic Dao with activity queries for unsynced entries and date-ordered listings,
 * plus a setter for the sync flag by id.
 */
package com.dralania.core.database.dao;

import android.support.annotation.NonNull;

import com.dralania.core.model.DralaniaActivity;

import java.util.List;

public interface DralaniaActivityDao extends Dao<DralaniaActivity> {
    @NonNull
    List<DralaniaActivity> findAllNotSynced();
    @NonNull
    List<DralaniaActivity> findAllOrderedByDate();
    void setSynced(@NonNull final String id, final boolean synced);
}
