DELETE FROM trips;
DELETE FROM customers;
DELETE FROM test_station;
DELETE FROM workdayset;
DELETE FROM weather;
