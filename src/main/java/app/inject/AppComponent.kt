/*
 * Builds and hands out the app's shared objects by hand: each provider field wraps a
 * ComponentProvider with a numeric id, and its get() switches on that id to build the object,
 * pulling dependencies from the other provider fields. DoubleCheck caches each result, so later
 * repositories reuse the same preferences, database and formatter. inject and injectReceiver copy
 * these cached objects into the application and the alarm receiver.
 */
package app.inject

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.room.Room
import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider
import app.modules.AppContextModule
import app.names.repository.AppSettingsRepository
import app.names.repository.BackgroundRepository
import app.names.repository.LiveWallpaperRepository
import app.names.repository.NamesRepository
import app.names.repository.NamesRepositoryImpl
import app.names.repository.SettingRepository
import app.formatting.NameFormatter
import com.gt.name.data.local.DatabaseMigrations
import com.gt.name.NameGeneratorApp
import com.gt.name.R
import com.gt.name.data.local.AppDatabase
import com.gt.name.ultis.AlarmReceiver

class AppComponent(
    @JvmField val contextModule: AppContextModule,

    ) : BaseReceiverComponent() {

    /**
     * Each provider is wrapped in DoubleCheck, so every id is built at most once per component.
     */
    val sharedPreferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider(ComponentProvider(this, 0))

    /**
     * Ids are not in declaration order; only the id passed here has to match the branch in
     * ComponentProvider.get().
     */
    val appDatabaseProvider: Provider<AppDatabase> = DoubleCheck.provider(ComponentProvider(this, 2))

    @JvmField val settingRepositoryProvider: Provider<SettingRepository> = DoubleCheck.provider(ComponentProvider(this, 1))

    val defaultPreferencesProvider: Provider<SharedPreferences> = DoubleCheck.provider(ComponentProvider(this, 4))

    @JvmField val backgroundRepositoryProvider: Provider<BackgroundRepository> = DoubleCheck.provider(ComponentProvider(this, 3))

    val nameFormatterProvider: Provider<NameFormatter> = DoubleCheck.provider(ComponentProvider(this, 6))

    @JvmField val namesRepositoryProvider: Provider<NamesRepository> = DoubleCheck.provider(ComponentProvider(this, 5))

    @Suppress("UNCHECKED_CAST")
    override fun inject(app: NameGeneratorApp) {
        app.sharedPreferences = sharedPreferencesProvider.get()
        app.configProvider = settingRepositoryProvider.get()
        // A DoubleCheck provider is also a Lazy, so the cast branch usually runs; either way the
        // repository is built only on its first get() and then reused.
        val liveWallpaperProvider = backgroundRepositoryProvider
        // An already lazy provider is handed over as is, any other one gets wrapped
        app.liveWallpaperRepository = if (liveWallpaperProvider is Lazy<*>) {
            liveWallpaperProvider as Lazy<BackgroundRepository>
        } else {
            DoubleCheck.lazy(liveWallpaperProvider)
        }
    }

    /**
     * The first call builds ids 0, 2 and 6, then 5; later receivers get that same
     * NamesRepositoryImpl.
     */
    override fun injectReceiver(receiver: AlarmReceiver) {
        receiver.namesRepository = namesRepositoryProvider.get()
    }

    class ComponentProvider<T>(
        val component: AppComponent,
        val providerId: Int
    ) : Provider<T> {
        /**
         * The result is cast to T unchecked, so each field's declared type must match what its
         * id's branch returns; an unknown id throws AssertionError.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (providerId) {
            0 -> {
                val context =
                    component.contextModule.context
                context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE)
            }
            // Shares the id 0 preferences and the id 2 database with NamesRepositoryImpl.
            1 -> AppSettingsRepository(
                component.sharedPreferencesProvider.get(),
                component.appDatabaseProvider.get().dao()
            )
            2 -> {
                val context = component.contextModule.context
                // Double-checked locking on AppDatabase.INSTANCE opens the database once per
                // process, even across components; the first build copies the bundled asset and
                // registers the migration.
                AppDatabase.INSTANCE ?: synchronized(AppDatabase) {
                    AppDatabase.INSTANCE ?: Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "NameGenerator.db"
                    ).createFromAsset("databases/NameGenerator.db")
                        .addMigrations(DatabaseMigrations.MIGRATION)
                        .build()
                        .also { AppDatabase.INSTANCE = it }
                }
            }
            // Reads the default preferences of id 4, not the named file of id 0.
            3 -> LiveWallpaperRepository(
                component.contextModule.context,
                component.defaultPreferencesProvider.get()
            )
            // A separate preferences file from id 0's private file named by a string resource.
            4 -> PreferenceManager.getDefaultSharedPreferences(component.contextModule.context)
            5 -> NamesRepositoryImpl(
                component.sharedPreferencesProvider.get(),
                component.appDatabaseProvider.get().dao(),
                component.nameFormatterProvider.get()
            )
            6 -> NameFormatter()
            else -> throw AssertionError(providerId)
        } as T
    }
}
