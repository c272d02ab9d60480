/*
 * Describes which modules and languages to install. A Builder gathers them, and the request copies
 * them when built. Builder methods append in call order and check for neither duplicates nor
 * nulls, so the lists keep whatever was added.
 */
package splitinstall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SplitInstallRequest {

  private final List<String> moduleNames;
  private final List<Locale> languages;

  /**
   * Copies the builder's lists, so additions to the builder after build do not reach this request.
   */
  SplitInstallRequest(Builder builder) {
    moduleNames = new ArrayList<>(builder.moduleNames);
    languages = new ArrayList<>(builder.languages);
  }

  @NonNull
  public static Builder newBuilder() {
    // Goes through the package-visible constructor because the no-argument one is private.
    return new Builder(null);
  }

  public List<Locale> getLanguages() {
    // Returns the internal list, so changes made by a caller show up in this request.
    return languages;
  }

  public List<String> getModuleNames() {
    return moduleNames;
  }

  @Override
  public String toString() {
    return String.format("SplitInstallRequest{modulesNames=%s,languages=%s}", new Object[]{moduleNames, languages});
  }

  public static class Builder {

    private final List<String> moduleNames = new ArrayList<>();
    private final List<Locale> languages = new ArrayList<>();

    private Builder() {}

    Builder(byte[] unused) {}

    @NonNull
    public Builder addLanguage(@Nullable Locale locale) {
      languages.add(locale);
      return this;
    }

    public Builder addModule(String module) {
      moduleNames.add(module);
      return this;
    }

    @NonNull
    public SplitInstallRequest build() {
      return new SplitInstallRequest(this);
    }
  }
}
