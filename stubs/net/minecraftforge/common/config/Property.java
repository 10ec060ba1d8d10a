// Stand-in for Forge's Property (see README): one setting of a Configuration.
package net.minecraftforge.common.config;

public class Property
{
    final char type;
    private final String value;

    Property(char type, String value)
    {
        this.type = type;
        this.value = value;
    }

    public String getString()
    {
        return value;
    }

    /**
     * A value that is no number throws here, where Forge gives a default.
     */
    public int getInt()
    {
        return Integer.parseInt(value.trim());
    }

    public double getDouble()
    {
        return Double.parseDouble(value.trim());
    }

    public boolean getBoolean()
    {
        return Boolean.parseBoolean(value.trim());
    }
}
