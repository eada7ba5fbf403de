-- Builds src/main/assets/city.db, the asset CitiesDb seeds its Room database from (schema version 3,
-- table and identity hash as in CitiesDb_Impl):  sqlite3 src/main/assets/city.db < tools/city-db.sql
CREATE TABLE IF NOT EXISTS `City` (`id` INTEGER NOT NULL, `country` TEXT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `cityName` TEXT NOT NULL, `stateId` TEXT NOT NULL, `stateName` TEXT NOT NULL, PRIMARY KEY(`id`));
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58f58d2a9f830f5a93655ba0bdf90a67');
INSERT INTO City VALUES (1, 'US', 39.7817, -89.6501, 'Springfield', 'Illinois', 'Illinois');
INSERT INTO City VALUES (2, 'US', 45.5152, -122.6784, 'Portland', 'Oregon', 'Oregon');
INSERT INTO City VALUES (3, 'US', 43.6591, -70.2568, 'Portland', 'Maine', 'Maine');
INSERT INTO City VALUES (4, 'US', 39.5059, -74.566, 'Fairview', 'New Jersey', 'New Jersey');
INSERT INTO City VALUES (5, 'US', 37.209, -93.2923, 'Springfield', 'Missouri', 'Missouri');
INSERT INTO City VALUES (6, 'US', 40.7128, -74.006, 'New York', 'New York', 'New York');
INSERT INTO City VALUES (7, 'US', 34.0522, -118.2437, 'Los Angeles', 'California', 'California');
INSERT INTO City VALUES (8, 'US', 41.8781, -87.6298, 'Chicago', 'Illinois', 'Illinois');
INSERT INTO City VALUES (9, 'US', 29.7604, -95.3698, 'Houston', 'Texas', 'Texas');
INSERT INTO City VALUES (10, 'US', 30.2672, -97.7431, 'Austin', 'Texas', 'Texas');
INSERT INTO City VALUES (11, 'US', 47.6062, -122.3321, 'Seattle', 'Washington', 'Washington');
INSERT INTO City VALUES (12, 'US', 25.7617, -80.1918, 'Miami', 'Florida', 'Florida');
PRAGMA user_version = 3;
