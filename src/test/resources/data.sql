DELETE FROM trips;
DELETE FROM customers;
DELETE FROM test_station;
DELETE FROM workdayset;
DELETE FROM weather;

-- line 1: Sta1 to Sta4, line 2: Sta5 to Sta7
INSERT INTO test_station (station_name, line_name, district, sequence) VALUES
('Sta1', '1号线', 'Dist1', 1), ('Sta2', '1号线', 'Dist1', 2), ('Sta3', '1号线', 'Dist2', 3), ('Sta4', '1号线', 'Dist2', 4),
('Sta5', '2号线', 'Dist2', 1), ('Sta6', '2号线', 'Dist3', 2), ('Sta7', '2号线', 'Dist3', 3);

-- ages 25, 35, 15, 65 and 38 whatever the year; areas 50xx are local
INSERT INTO customers (id, birthday_year, sex, area) VALUES
('c1', YEAR(CURDATE()) - 25, 0, 5001), ('c2', YEAR(CURDATE()) - 35, 1, 5002), ('c3', YEAR(CURDATE()) - 15, 1, 4401),
('c4', YEAR(CURDATE()) - 65, 1, 4402), ('c5', YEAR(CURDATE()) - 38, 0, 3101);

-- attribute 1: 2023-05-02..04, 2: 2023-05-06, 3: 2023-04-30 and 2023-05-01
INSERT INTO workdayset (date, attribute) VALUES
('2023-04-30', 3), ('2023-05-01', 3), ('2023-05-02', 1), ('2023-05-03', 1), ('2023-05-04', 1), ('2023-05-06', 2);

-- ten trips in the week of 2023-05-01 (a Monday)
INSERT INTO trips (user_id, entering_station_name, entering_station_datetime, leaving_station_name, leaving_station_datetime, channel_number) VALUES
('c1', 'Sta1', '2023-05-01 08:10:00', 'Sta3', '2023-05-01 08:30:00', 1),
('c2', 'Sta1', '2023-05-01 09:05:00', 'Sta4', '2023-05-01 09:40:00', 2),
('c3', 'Sta4', '2023-05-01 18:00:00', 'Sta2', '2023-05-01 18:20:00', 1),
('c1', 'Sta3', '2023-05-02 12:00:00', 'Sta1', '2023-05-02 12:20:00', 3),
('c4', 'Sta1', '2023-05-02 17:30:00', 'Sta6', '2023-05-02 18:10:00', 2),
('c2', 'Sta5', '2023-05-03 07:00:00', 'Sta7', '2023-05-03 07:30:00', 1),
('c3', 'Sta6', '2023-05-03 23:50:00', 'Sta1', '2023-05-04 00:20:00', 3),
('c1', 'Sta1', '2023-05-04 10:00:00', 'Sta2', '2023-05-04 10:10:00', 1),
('c4', 'Sta1', '2023-05-01 08:40:00', 'Sta5', '2023-05-01 09:20:00', 4),
('c2', 'Sta1', '2023-05-01 19:00:00', 'Sta3', '2023-05-01 19:20:00', 2);

-- fifteen trips of c2 on channel 5 on line 2 in the four days ending at 2023-06-10, for the forecasts
INSERT INTO trips (user_id, entering_station_name, entering_station_datetime, leaving_station_name, leaving_station_datetime, channel_number) VALUES
('c2', 'Sta5', '2023-06-07 07:10:00', 'Sta7', '2023-06-07 07:40:00', 5),
('c2', 'Sta5', '2023-06-07 07:10:00', 'Sta7', '2023-06-07 07:40:00', 5),
('c2', 'Sta5', '2023-06-07 09:10:00', 'Sta7', '2023-06-07 09:40:00', 5),
('c2', 'Sta5', '2023-06-08 08:10:00', 'Sta7', '2023-06-08 08:40:00', 5),
('c2', 'Sta5', '2023-06-08 09:10:00', 'Sta7', '2023-06-08 09:40:00', 5),
('c2', 'Sta5', '2023-06-08 09:10:00', 'Sta7', '2023-06-08 09:40:00', 5),
('c2', 'Sta5', '2023-06-09 08:10:00', 'Sta7', '2023-06-09 08:40:00', 5),
('c2', 'Sta5', '2023-06-09 08:10:00', 'Sta7', '2023-06-09 08:40:00', 5),
('c2', 'Sta5', '2023-06-09 09:10:00', 'Sta7', '2023-06-09 09:40:00', 5),
('c2', 'Sta5', '2023-06-09 09:10:00', 'Sta6', '2023-06-09 09:30:00', 5),
('c2', 'Sta5', '2023-06-09 09:10:00', 'Sta6', '2023-06-09 09:30:00', 5),
('c2', 'Sta6', '2023-06-09 09:05:00', 'Sta5', '2023-06-09 09:35:00', 5),
('c2', 'Sta6', '2023-06-09 09:05:00', 'Sta5', '2023-06-09 09:35:00', 5),
('c2', 'Sta6', '2023-06-09 09:05:00', 'Sta5', '2023-06-09 09:35:00', 5),
('c2', 'Sta5', '2023-06-10 07:10:00', 'Sta7', '2023-06-10 07:40:00', 5);
