// Stand-in for the game's TranslatableTextContent (class_2588).
package net.minecraft;

/** Stand-in for the game's TranslatableTextContent (class_2588): a translation key and its arguments. */
public class class_2588 implements class_7417 {
    private final String key;
    private final Object[] args;

    public class_2588(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String method_11022() {  // getKey
        return this.key;
    }

    public Object[] method_11023() {  // getArgs
        return this.args;
    }

    /** The translated pattern with its %s and %n$s places filled by the arguments. */
    @Override
    public String resolve() {
        String pattern = standin.Lang.get(this.key);
        Object[] shown = new Object[this.args.length];
        for (int i = 0; i < this.args.length; i++) {
            shown[i] = this.args[i] instanceof class_2561 t ? t.getString() : String.valueOf(this.args[i]);
        }
        try {
            return String.format(pattern, shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }
}
