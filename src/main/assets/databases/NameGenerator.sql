-- The source of NameGenerator.db, the names database Room opens from this asset (AppDatabase_Impl:
-- schema version 2 and its identity hash). Rebuild, after `apt-get install sqlite3`, from this folder:
--   rm -f NameGenerator.db && sqlite3 NameGenerator.db < NameGenerator.sql
-- type: 'suggestion' for a template (nnnn = the nickname), else the symbol category (NameType.firebasePath).
PRAGMA page_size = 512;
PRAGMA user_version = 2;
CREATE TABLE `texts_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `content_after` TEXT, `type` TEXT NOT NULL, `is_unlocked` INTEGER NOT NULL);
CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT INTO room_master_table VALUES (42, '54e43161329bc2c1ee4ce3deb6c7f930');
INSERT INTO texts_table (content, content_after, type, is_unlocked) VALUES
 ('꧁nnnn꧂', NULL, 'suggestion', 0),
 ('★彡 nnnn 彡★', NULL, 'suggestion', 0),
 ('༺nnnn༻', NULL, 'suggestion', 0),
 ('亗 nnnn 亗', NULL, 'suggestion', 0),
 ('×͜× nnnn', NULL, 'suggestion', 0),
 ('ツ nnnn ツ', NULL, 'suggestion', 0),
 ('『nnnn』', NULL, 'suggestion', 0),
 ('☆ nnnn ☆', NULL, 'suggestion', 0),
 ('꧁', '꧂', 'corners', 1),
 ('『', '』', 'corners', 1),
 ('【', '】', 'corners', 1),
 ('♥', NULL, 'hearts', 1),
 ('❤', NULL, 'hearts', 1),
 ('♡', NULL, 'hearts', 1),
 ('★', NULL, 'stars', 1),
 ('☆', NULL, 'stars', 1),
 ('✦', NULL, 'stars', 1);
