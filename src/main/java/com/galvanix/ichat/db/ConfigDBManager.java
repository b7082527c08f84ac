/*
 * Stores settings as rows of a key column and a value column, through one lazily created instance.
 * Reads look a row up by its key. saveConfig deletes and then inserts, so each key holds one value
 * and saving the same key twice keeps the last.
 */
package com.galvanix.ichat.db;

import com.orm.db.annotation.Column;
import com.orm.db.annotation.Property;
import com.orm.db.annotation.Table;

import java.util.List;

/**
 * Settings kept as key and value pairs, through one shared instance.
 */
public class ConfigDBManager extends BaseDBManager<ConfigDBManager.Config> {

    @Table(name = "t_ichat_config")
    public static class Config {

        @Column(name = "key")
        public String key;

        @Property(name = "value")
        public String value;
    }

    /**
     * Created on the first getManager call and reused after that.
     */
    static ConfigDBManager manager;

    private ConfigDBManager() {
        super(Config.class);
    }

    public static ConfigDBManager getManager() {
        if (manager == null) {
            manager = new ConfigDBManager();
        }
        return manager;
    }

    public List<Config> queryConfigs() {
        return mBeanDao.queryAll();
    }

    /**
     * The value saved under this key, or null when there is none.
     */
    public String queryValue(String key) {
        Config config = mBeanDao.queryFirst(key);
        return config == null ? null : config.value;
    }

    /**
     * Saves the value in place of any value saved under the same key.
     */
    public void saveConfig(String key, String value) {
        Config config = new Config();
        config.key = key;
        config.value = value;
        // The delete runs first, so the insert does not meet an old row under the same key.
        mBeanDao.delete(config);
        mBeanDao.insert(config);
    }
}
