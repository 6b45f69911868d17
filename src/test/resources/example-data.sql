INSERT INTO db_config (biz_key, active_profile, platform, url, username, password) VALUES
('order', 'dev', 'platformA', 'jdbc:mysql://dev-db/order', 'app', 'secret'),
('user', 'dev', 'platformA', 'jdbc:mysql://dev-db/user', 'app', 'secret'),
('pay', 'dev', 'platformB', 'jdbc:mysql://dev-db/pay', 'app', 'secret'),
('order', 'test', 'platformA', 'jdbc:mysql://test-db/order', 'app', 'secret'),
('order', 'default', 'platformA', 'jdbc:h2:mem:order', 'app', 'secret');
