/*
 * Keeps string preferences in a Hashtable backed by one MIDP record store. The named constructor
 * loads every record as "key|value", put changes only memory, and save rewrites the store from
 * scratch, so edits are lost unless save is called. A static drawWaitScreen also paints a white
 * screen with the splash image and a centred waiting caption.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class RecordPreferences {
  public static void drawWaitScreen(Graphics g) {
    g.setColor(0xffffff);
    g.fillRect(0, 0, AppContext.width, AppContext.height);
    g.drawImage(MainCanvas.splashImage, AppContext.width / 2, AppContext.height / 2 - 20, Graphics.HCENTER | Graphics.VCENTER);
    GlyphFont.drawText("VUI LÒNG ĐỢI.....", GlyphFont.centeredOffset("VUI LÒNG ĐỢI.....", AppContext.width), AppContext.height / 2 + 20, g);
  }

  private String storeName;
  private Hashtable values;

  /**
   * Leaves storeName and values null, so get, put and save throw until an instance made by the
   * other constructor is used instead.
   */
  public RecordPreferences() {
  }

  public RecordPreferences(String storeName) throws RecordStoreException {
    this.storeName = storeName;
    values = new Hashtable();
    load();
  }

  public String get(String key) {
    return (String)values.get(key);
  }

  public void put(String key, String value) {
    if (value == null) {
      // A null value is stored as an empty string because Hashtable rejects null values.
      value = "";
    }
    values.put(key, value);
  }

  private void load() throws RecordStoreException {
    RecordStore rs = null;
    RecordEnumeration re = null;
    try {
      rs = RecordStore.openRecordStore(storeName, true);
      re = rs.enumerateRecords(null, null, false);
      while (re.hasNextElement()) {
        byte[] data = re.nextRecord();
        // Decodes with the platform default encoding, the same one getBytes uses in save.
        String str = new String(data);
        int split = str.indexOf('|');
        // Splits at the first '|', so a value may contain '|' but a key may not; a record without
        // '|' makes substring throw out of load.
        put(str.substring(0, split), str.substring(split + 1));
      }
    }
    finally {
      // The enumeration and the store are released even when reading throws.
      if (re != null) {
        re.destroy();
      }
      if (rs != null) {
        rs.closeRecordStore();
      }
    }
  }

  public void save() throws RecordStoreException {
    RecordStore rs = null;
    RecordEnumeration re = null;
    try {
      rs = RecordStore.openRecordStore(storeName, true);
      // Every old record is deleted before the new ones are added, so after a successful save the
      // store holds exactly one record per key.
      for (re = rs.enumerateRecords(null, null, false); re.hasNextElement();) {
        int id = re.nextRecordId();
        rs.deleteRecord(id);
      }
      Enumeration e = values.keys();
      while (e.hasMoreElements()) {
        String key = (String) e.nextElement();
        String value = this.get(key);
        String line = key + '|' + value;
        byte[] data = line.getBytes();
        rs.addRecord(data, 0, data.length);
      }
    }
    finally {
      if (re != null) {
        re.destroy();
      }
      if (rs != null) {
        rs.closeRecordStore();
      }
    }
  }

}
