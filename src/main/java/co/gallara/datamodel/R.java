package co.gallara.datamodel;

public final class R {
  private R() {}
}
