/*
 * Generic persistence contract keyed by String ids covering adds, updates, deletions and lookups.
 * findFirst and findById may return null, while findAll always returns a non-null list.
 */
package com.dralania.core.database.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

public interface Dao<T> {
    void add(@NonNull final T entity);
    void add(@NonNull final String id, @NonNull final T entity);
    void addAll(@NonNull final List<T> entityList);
    void addOrUpdateFirst(@NonNull final T entity);
    void addOrUpdate(@NonNull final T entity);
    void update(@NonNull final String id, @NonNull final T entity);
    void delete(@NonNull final String id);
    void deleteFirst();
    void delete(@NonNull final T entity);
    void deleteAll();
    @Nullable
    T findFirst();
    @Nullable
    T findById(@NonNull final String id);
    @NonNull
    List<T> findAll();
}
