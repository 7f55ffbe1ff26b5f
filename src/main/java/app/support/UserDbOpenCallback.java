package app.support;

import I0.G_2;

import J0.P_2;

import Q0.i_2;
import Q0.k;
import Q0.l_2;

import com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.RoomDB_Impl;

import f1.B_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Version 1 schema; the two hashes passed to super must match the identity_hash written into
 * room_master_table or the open check fails.
 */
public final class UserDbOpenCallback extends G_2 {
    public final RoomDB_Impl database;

    public UserDbOpenCallback(RoomDB_Impl roomDB_Impl) {
        super(1, "979c5f062f235a89dd57e08e2820eb4d", "81bb8a40a3981431b692b56afd24e518");
        this.database = roomDB_Impl;
    }

    @Override
    public final void a(T0.a_2 db) {
        // setDeletes, counter and packType are NOT NULL, so records must carry primitives for
        // them; text columns may be null.
        f3.e_2.g(db, "CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packtext` TEXT, `byteString` TEXT, `titletext` TEXT, `messagetext` TEXT, `name` TEXT, `datetime` TEXT, `setDeletes` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `packType` INTEGER NOT NULL)");
        f3.e_2.g(db, "CREATE INDEX IF NOT EXISTS `index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType` ON `user_table` (`id`, `packtext`, `byteString`, `titletext`, `messagetext`, `datetime`, `setDeletes`, `counter`, `packType`)");
        f3.e_2.g(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash; it must match the first hash in the constructor.
        f3.e_2.g(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '979c5f062f235a89dd57e08e2820eb4d')");
    }

    @Override
    public final void c(T0.a_2 db) {
        // The destructive path drops user_table, losing all stored records.
        f3.e_2.g(db, "DROP TABLE IF EXISTS `user_table`");
    }

    @Override
    public final void s(T0.a_2 db) {
    }

    @Override
    public final void t(T0.a_2 db) {
        this.database.o(db);
    }

    @Override
    public final void u(T0.a_2 db) {
    }

    @Override
    public final void v(T0.a_2 db) {
        com.bumptech.glide.d_2.m(db);
    }

    /**
     * Checks the live table against the expected schema; any column, nullability or index change
     * here must also change the CREATE statements above.
     */
    @Override
    public final P_2 w(T0.a_2 db) {
        HashMap hashMap = new HashMap(10);
        hashMap.put("id", new i_2(1, 1, "id", "INTEGER", null, true));
        hashMap.put("packtext", new i_2(0, 1, "packtext", "TEXT", null, false));
        hashMap.put("byteString", new i_2(0, 1, "byteString", "TEXT", null, false));
        hashMap.put("titletext", new i_2(0, 1, "titletext", "TEXT", null, false));
        hashMap.put("messagetext", new i_2(0, 1, "messagetext", "TEXT", null, false));
        hashMap.put("name", new i_2(0, 1, "name", "TEXT", null, false));
        hashMap.put("datetime", new i_2(0, 1, "datetime", "TEXT", null, false));
        hashMap.put("setDeletes", new i_2(0, 1, "setDeletes", "INTEGER", null, true));
        hashMap.put("counter", new i_2(0, 1, "counter", "INTEGER", null, true));
        hashMap.put("packType", new i_2(0, 1, "packType", "INTEGER", null, true));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(1);
        // The index covers every column except name, all ascending; its name must match the CREATE
        // INDEX exactly.
        hashSet2.add(new k("index_user_table_id_packtext_byteString_titletext_messagetext_datetime_setDeletes_counter_packType", false, Arrays.asList("id", "packtext", "byteString", "titletext", "messagetext", "datetime", "setDeletes", "counter", "packType"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        l_2 expected = new l_2("user_table", hashMap, hashSet, hashSet2);
        l_2 found = B_2.n(db, "user_table");
        if (!expected.equals(found)) {
            // The message names the mapped entity so a mismatch shows both the expected and the
            // found schema.
            return new P_2(false, "user_table(com.jalritor.Unseen.NolastSeen.ModelClass.MyRoomDB.MainData).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new P_2(true, (String) null);
    }
}
