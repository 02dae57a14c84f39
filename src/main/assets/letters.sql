-- The letters database. Its rows are a small sample written for this app, not a published edition.
-- Groups have pid 0, and a letter's pid is its group's _id.
CREATE TABLE letters (_id INTEGER PRIMARY KEY, pid INTEGER NOT NULL, title TEXT, original_t TEXT, note TEXT, translation TEXT);
INSERT INTO letters VALUES (1, 0, '示例一：致诸弟', NULL, NULL, NULL);
INSERT INTO letters VALUES (2, 0, '示例二：禀父母', NULL, NULL, NULL);
INSERT INTO letters VALUES (3, 1, '示例：论读书', '诸弟左右：兄在京平安，勿以为念。读书贵有恒，日日不断，久自有得。', '左右：书信中对平辈的敬称。有恒：有恒心。', '各位弟弟：我在京城平安，不要挂念。读书最要紧的是有恒心，每天不间断，时间久了自然会有收获。');
INSERT INTO letters VALUES (4, 1, '示例：论勤俭', '诸弟左右：家中诸事，宜以勤俭为本。早起一事，尤不可废。', '勤俭：勤劳节俭。废：荒废，停止。', '各位弟弟：家里的各种事情，应当以勤劳节俭为根本。早起这件事，尤其不能停止。');
INSERT INTO letters VALUES (5, 2, '示例：报平安', '父亲大人膝下：男在外一切如常，惟念堂上康健，伏乞珍重。', '膝下：旧时给父母写信的敬语。伏乞：恳请。', '父亲大人：儿子在外一切照常，只是挂念父母身体健康，恳请多多保重。');
