/*
 * Checks every generated R field against the aapt resource dump, requiring each id to appear
 * beside its package, type and name.
 */
package com.elvimex.app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdResolvesToItsResource() throws Exception {
    Process p = new ProcessBuilder("sh", "-c", "aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -F target/app.ap_ && aapt dump resources target/app.ap_").start();
    // Output is read before waitFor so a full pipe cannot stall aapt, and dots become underscores
    // to match R field names.
    String dump = new String(p.getInputStream().readAllBytes()).replace('.', '_');
    assertTrue(p.waitFor() == 0);
    for (Class<?> type : R.class.getClasses()) {
      for (Field f : type.getFields()) {
        // Formats the expected dump entry, e.g. 0x7f040001 in type string, field title gives
        // "0x7f040001 pkg:string/title:".
        String line = String.format("0x%08x %s:%s/%s:", f.getInt(null), BuildConfig.APPLICATION_ID, type.getSimpleName(), f.getName());
        assertTrue(line, dump.contains(line.replace('.', '_')));
      }
    }
  }
}
