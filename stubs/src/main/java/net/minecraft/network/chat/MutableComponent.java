// Stand-in for Minecraft 1.20.1's MutableComponent: literal or translated text with one style.
package net.minecraft.network.chat;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Literal or translated text with one style. Translations come only from the en_us lang files on
 * the class path, not from the language the game has chosen.
 */
public class MutableComponent implements Component {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?([sd%])");
    private static Map<String, String> language;
    private static Set<String> languageNamespaces;
    private final String literal;
    private final String key;
    private final Object[] args;
    private ChatFormatting style;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_130940_(ChatFormatting format) { style = format; return this; }

    /** Host's part: the style set with withStyle, or null. */
    public ChatFormatting style() { return style; }

    /** Host's part: the translation key, or null for literal text. */
    public String key() { return key; }

    @Override public String getString() {
        if (literal != null) return literal;
        String format = language().get(key);
        if (format == null) return key;
        StringBuilder out = new StringBuilder();
        Matcher matcher = ARG.matcher(format);
        int next = 0;
        while (matcher.find()) {
            Object arg;
            if (matcher.group(2).equals("%")) arg = "%";
            else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
                arg = index < args.length ? args[index] : "";
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(arg instanceof Component c ? c.getString() : String.valueOf(arg)));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    @Override public String toString() { return getString(); }

    private static synchronized Map<String, String> language() {
        // Lang files are read only for minecraft and for namespaces that have a registered item.
        // The table is rebuilt whenever that set of namespaces changes.
        Set<String> namespaces = new TreeSet<>(Set.of("minecraft"));
        ForgeRegistries.ITEMS.getKeys().forEach(id -> namespaces.add(id.namespace()));
        if (language != null && namespaces.equals(languageNamespaces)) return language;
        language = new HashMap<>();
        languageNamespaces = namespaces;
        try {
            for (String namespace : namespaces) {
                Enumeration<URL> urls = MutableComponent.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
                while (urls.hasMoreElements()) try (Reader reader = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    language.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
        return language;
    }
}
