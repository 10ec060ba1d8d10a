// Stand-in for Forge's Configuration (see README): a settings file of categories, each a block
// "name {" ... "}" of lines "T:key=value", T being I, D or B for a whole number, decimal or boolean.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration
{
    public static final String CATEGORY_GENERAL = "general";
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<String, Map<String, Property>>();
    private boolean changed;

    /**
     * The file is not read until load is called, unlike Forge, whose constructor already loads it.
     */
    public Configuration(File file)
    {
        this.file = file;
    }

    public void load()
    {
        if (!file.exists()) return;
        try
        {
            Map<String, Property> category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
            {
                line = line.trim();
                if (line.endsWith("{")) category = category(line.substring(0, line.length() - 1).trim());
                else if (line.equals("}")) category = null;
                else if (category != null && line.matches("[IDB]:[^=]+=.*"))
                {
                    int equals = line.indexOf('=');
                    category.put(line.substring(2, equals), new Property(line.charAt(0), line.substring(equals + 1)));
                }
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public Property get(String category, String key, int defaultValue)
    {
        return get(category, key, 'I', Integer.toString(defaultValue));
    }

    public Property get(String category, String key, double defaultValue)
    {
        return get(category, key, 'D', Double.toString(defaultValue));
    }

    public Property get(String category, String key, boolean defaultValue)
    {
        return get(category, key, 'B', Boolean.toString(defaultValue));
    }

    /** The key's property; one the file lacks is added with the default value. */
    private Property get(String category, String key, char type, String defaultValue)
    {
        Property property = category(category).get(key);
        if (property == null)
        {
            property = new Property(type, defaultValue);
            category(category).put(key, property);
            changed = true;
        }
        return property;
    }

    private Map<String, Property> category(String name)
    {
        if (!categories.containsKey(name)) categories.put(name, new LinkedHashMap<String, Property>());
        return categories.get(name);
    }

    public boolean hasChanged()
    {
        return changed;
    }

    public void save()
    {
        List<String> lines = new ArrayList<String>();
        lines.add("# Configuration file");
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet())
        {
            lines.add(category.getKey() + " {");
            for (Map.Entry<String, Property> property : category.getValue().entrySet())
                lines.add("    " + property.getValue().type + ":" + property.getKey() + "=" + property.getValue().getString());
            lines.add("}");
        }
        try
        {
            if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
        changed = false;
    }
}
