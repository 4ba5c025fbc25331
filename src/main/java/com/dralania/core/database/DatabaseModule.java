/*
 * Dagger module that binds the database helper and the data access objects to Realm-backed
 * classes. The generic DefaultRealmDao is reused for several model types by passing it the
 * matching Realm class, while activities get their own DAO. No provider carries a scope annotation
 * and each one constructs a new object, so every injection receives a fresh instance.
 */
package com.dralania.core.database;

import com.dralania.core.bluetooth.model.parameter.GlobalSensorParameters;
import com.dralania.core.database.dao.Dao;
import com.dralania.core.database.dao.DralaniaActivityDao;
import com.dralania.core.database.realm.RealmDatabaseHelper;
import com.dralania.core.database.realm.dao.DefaultRealmDao;
import com.dralania.core.database.realm.dao.DralaniaActivityRealmDao;
import com.dralania.core.database.realm.model.RealmGdprData;
import com.dralania.core.database.realm.model.RealmGlobalSensorParameters;
import com.dralania.core.database.realm.model.RealmMqttRunData;
import com.dralania.core.database.realm.model.activitiesoverview.RealmActivitiesOverview;
import com.dralania.core.model.ActivitiesOverview;
import com.dralania.core.model.GdprData;
import com.dralania.core.model.MqttRunData;

import dagger.Provides;

@dagger.Module
public class DatabaseModule {

    @Provides
    DatabaseHelper provideDatabaseHelper() {
        return new RealmDatabaseHelper();
    }

    @Provides
    Dao<ActivitiesOverview> provideActivitiesOverviewDao() {
        // The Realm class passed in selects the stored model for this Dao<ActivitiesOverview>, and
        // the other generic DAOs below follow the same pattern.
        return new DefaultRealmDao<>(RealmActivitiesOverview.class);
    }

    @Provides
    DralaniaActivityDao provideDralaniaActivityDao() {
        return new DralaniaActivityRealmDao();
    }

    @Provides
    Dao<GlobalSensorParameters> provideGlobalSensorParametersDao() {
        return new DefaultRealmDao<>(RealmGlobalSensorParameters.class);
    }

    @Provides
    Dao<MqttRunData> provideMqttRunDataDao() {
        return new DefaultRealmDao<>(RealmMqttRunData.class);
    }

    @Provides
    Dao<GdprData> provideGdprDataDao() {
        return new DefaultRealmDao<>(RealmGdprData.class);
    }
}
