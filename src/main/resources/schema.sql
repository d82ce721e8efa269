CREATE TABLE IF NOT EXISTS trips (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(64),
    entering_station_name VARCHAR(64),
    entering_station_datetime DATETIME,
    leaving_station_name VARCHAR(64),
    leaving_station_datetime DATETIME,
    channel_number INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS customers (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    birthday_year INT,
    sex INT,
    area INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS test_station (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    station_name VARCHAR(64),
    line_name VARCHAR(64),
    district VARCHAR(64),
    sequence INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS workdayset (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    date DATE,
    attribute INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS weather (
    id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    date DATE
) DEFAULT CHARSET = utf8mb4;
