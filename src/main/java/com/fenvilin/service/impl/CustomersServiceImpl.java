/*
 * Handles customer records through MyBatis-Plus: it serves unfiltered paged listings and passes
 * the age-distribution query straight to the mapper. It also derives one customer's age by
 * subtracting the stored birth year from the current year.
 */
package com.fenvilin.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fenvilin.common.PageUtils;
import com.fenvilin.common.Query;
import com.fenvilin.dao.CustomersDao;
import com.fenvilin.entity.CustomersEntity;
import com.fenvilin.service.CustomersService;
import com.fenvilin.vo.PeopleAnalysis.PeopleAgeDistributionVo;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service("customersService")
public class CustomersServiceImpl extends ServiceImpl<CustomersDao, CustomersEntity> implements CustomersService {
    /**
     * Evaluated once when the bean is created and fixed for its lifetime.
     */
    int year = LocalDate.now().getYear();

    /**
     * 获取所有用户
     * @param params
     * @return
     */
    @Override
    public PageUtils queryPage(Map<String, Object> params) {

        // Query builds the page from the request params, and the empty QueryWrapper applies no
        // filter, so every customer row is paged.
        IPage<CustomersEntity> page = this.page(
                new Query<CustomersEntity>().getPage(params),
                new QueryWrapper<CustomersEntity>()
        );

        return new PageUtils(page);
    }

    /**
     * 获取所有用户的年龄
     * @return
     */
    @Override
    public List<PeopleAgeDistributionVo> getAllPeopleAge() {
        List<PeopleAgeDistributionVo> result = baseMapper.getAllPeopleAge();
        return result;
    }

    /**
     * 根据ID获取用户年龄
     * @param Id
     * @return
     */
    @Override
    public Integer getAgeById(String Id) {
        // Uses the calendar year only, so birthday within the year is ignored; a null birth year
        // from the mapper throws on unboxing.
        int year = LocalDate.now().getYear();
        return year - baseMapper.getBirthdayYearById(Id);
    }


}
