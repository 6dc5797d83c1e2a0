package com.nornera.android.private_;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the config classes. The fields marked with ConfigKey are the model's values: they are
 * written to and read from JSON under their key. A field may be a long, int, boolean, String or
 * another ConfigModel, which is written as a nested JSON object.
 */
public abstract class ConfigModel
{
    /**
     * Marks a field as a config value stored under the given key.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface ConfigKey
    {
        String key();
    }

    /**
     * Every ConfigKey field of this model and of its superclasses, by key.
     */
    JSONObject toJson() throws JSONException
    {
        JSONObject json = new JSONObject();
        for (Class<?> type = getClass(); type != ConfigModel.class; type = type.getSuperclass())
        {
            for (Field field : type.getDeclaredFields())
            {
                ConfigKey configKey = configKeyOf(field);
                if (configKey == null)
                {
                    continue;
                }
                Object value = valueOf(field);
                if (value instanceof ConfigModel)
                {
                    json.put(configKey.key(), ((ConfigModel) value).toJson());
                }
                else if (value != null)
                {
                    json.put(configKey.key(), value);
                }
            }
        }
        return json;
    }

    /**
     * Sets the ConfigKey fields whose key the JSON holds; the others keep their value. A null
     * nested model is created with its no-argument constructor before it is read.
     */
    void readJson(JSONObject json) throws JSONException
    {
        for (Class<?> type = getClass(); type != ConfigModel.class; type = type.getSuperclass())
        {
            for (Field field : type.getDeclaredFields())
            {
                ConfigKey configKey = configKeyOf(field);
                if (configKey == null || !json.has(configKey.key()))
                {
                    continue;
                }
                String key = configKey.key();
                Class<?> fieldType = field.getType();
                try
                {
                    if (fieldType == long.class)
                    {
                        field.setLong(this, json.getLong(key));
                    }
                    else if (fieldType == int.class)
                    {
                        field.setInt(this, json.getInt(key));
                    }
                    else if (fieldType == boolean.class)
                    {
                        field.setBoolean(this, json.getBoolean(key));
                    }
                    else if (fieldType == String.class)
                    {
                        field.set(this, json.isNull(key) ? null : json.getString(key));
                    }
                    else if (ConfigModel.class.isAssignableFrom(fieldType))
                    {
                        ConfigModel nested = (ConfigModel) field.get(this);
                        if (nested == null)
                        {
                            nested = (ConfigModel) fieldType.getDeclaredConstructor().newInstance();
                            field.set(this, nested);
                        }
                        nested.readJson(json.getJSONObject(key));
                    }
                    else
                    {
                        throw new IllegalStateException("Unsupported type of config key " + key + ": " + fieldType);
                    }
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException("Cannot set config key " + key, e);
                }
            }
        }
    }

    private static ConfigKey configKeyOf(Field field)
    {
        ConfigKey configKey = field.getAnnotation(ConfigKey.class);
        if (configKey == null || Modifier.isStatic(field.getModifiers()))
        {
            return null;
        }
        field.setAccessible(true);
        return configKey;
    }

    private Object valueOf(Field field)
    {
        try
        {
            return field.get(this);
        }
        catch (IllegalAccessException e)
        {
            throw new IllegalStateException("Cannot read config field " + field.getName(), e);
        }
    }
}
