/*
 * Starts the Spring Boot application, which scans this package and its subpackages for the
 * controllers and services.
 */
package com.fenvilin;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class JobApplication {
    public static void main(String[] args) {
        SpringApplication.run(JobApplication.class, args);
    }
}
